/*
 * Opens a fresh WebSocket on a shared client for each call, sends one JSON message with the record
 * id and type once the socket opens, then closes it with code 1000.
 */
package com.dy.safetyinspectionforengineer.order

import com.dy.safetyinspectionforengineer.utils.MyParameters
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

// sends the state of an inspection record to the server over a WebSocket
object InspectionWebSocket {
    private val client = OkHttpClient()

    fun sendWebMsg(PEquipmentRecordId: String, type: String) {
        val msg = JSONObject().put("PEquipmentRecordId", PEquipmentRecordId).put("type", type).toString()
        val request = Request.Builder().url(MyParameters.ServerUrl.replaceFirst("http", "ws") + "ws").build()
        client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(msg)
                webSocket.close(1000, null)
            }
        })
    }
}
