package com.dy.safetyinspectionforengineer

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.net.Socket
import java.net.URL
import javax.imageio.ImageIO

/** Starts the server stand-in (stubs/server) afresh, from its seed data, at the address of MyParameters.ServerUrl. */
object TestServer {
    /**
     * Null while stopped. held needs a running process.
     */
    private var process: Process? = null

    fun restart() {
        // The old process is stopped first so it frees the port before the new one binds it, and
        // each test starts from fresh seed data.
        stop()
        // The port comes from the app's own server URL, so the app needs no separate setting.
        val port = URL(MyParameters.ServerUrl).port
        process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port")
            .redirectErrorStream(true).redirectOutput(java.io.File("target/server.log")).start()
        // Destroys the process if the JVM exits without stop being called.
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        // Polls every 50 ms for up to 10 s until the port accepts a connection. A refused connect
        // before then is retried; after then the test fails.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            try { Socket("127.0.0.1", port).close(); return } catch (e: Exception) {
                check(System.currentTimeMillis() < end) { "server stand-in did not start" }
                Thread.sleep(50)
            }
        }
    }

    /** Stops the server stand-in: the app's requests then fail. */
    fun stop() {
        // waitFor makes sure the port is free and requests fail by the time stop returns.
        process?.let { it.destroy(); it.waitFor() }
        process = null
    }

    /** Holds the server stand-in's answers while block runs: the app's requests wait for them. */
    fun held(block: () -> Unit) {
        // The !! throws if restart was not called first. SIGSTOP freezes the process, so
        // connections are accepted but not answered until SIGCONT.
        val pid = process!!.pid().toString()
        ProcessBuilder("kill", "-STOP", pid).start().waitFor()
        // finally resumes the process even if block throws, so later steps talk to a live server.
        try { block() } finally { ProcessBuilder("kill", "-CONT", pid).start().waitFor() }
    }

    /** Signs in as the app does after login: the profile keys that the screens read. */
    fun signIn(userid: String, station: String, name: String = "") {
        MMKV.defaultMMKV().encode("userid", userid)
        MMKV.defaultMMKV().encode("Station", station)
        MMKV.defaultMMKV().encode("NickName", name)
    }
}

/** Runs the main looper until cond holds: the app's requests answer on the main thread. */
fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass runs the callbacks posted so far. The sleep gives network threads time to post
        // more.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs the main looper for a while, handling the answers that arrive; throws what a callback threw (RxJava hands it on, the app crashes). */
fun idleFor(ms: Long) {
    val errors = arrayListOf<Throwable>()
    // Collects errors RxJava could not deliver instead of letting the default handler throw them
    // on another thread. reset restores the default for other tests.
    RxJavaPlugins.setErrorHandler { errors.add(it) }
    try {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    } finally { RxJavaPlugins.reset() }
    errors.firstOrNull()?.let { throw it }
}

/** Lays out a RecyclerView so that its rows are bound, and returns the row at position. */
fun RecyclerView.row(position: Int): View {
    // Exactly 1080 wide and at most 4000 tall, so the first rows are bound. A position that does
    // not fit is null, and the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Adds a photo through this add image, as the user does: clicks it (after waiting out PictureSelector's guard, which ignores an album opened
 *  within 800 ms of the last one) and answers the album with a picked, compressed JPEG. */
fun View.addPhotoFromAlbum() {
    Thread.sleep(800)
    performClick()
    val activity = context as Activity
    // The album start is only recorded, so its result is fed back by hand.
    val album = shadowOf(activity).nextStartedActivityForResult
    // A real 8×8 JPEG file, so later reading and uploading find real bytes.
    val jpeg = File(activity.cacheDir, "p.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
    shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = jpeg.path })))
}

/** Touches the centre of the view as a finger does: scrolled on screen, a down/up pair dispatched through its activity's window. */
fun View.tap() {
    // Relayout first so width, height and window location are current before the centre is
    // computed.
    requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
    // Scrolls the view on screen so the touch point lands inside it.
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    val xy = IntArray(2).also { getLocationInWindow(it) }
    // Both events share one down time, so the pair reads as a single tap.
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        (context as Activity).dispatchTouchEvent(MotionEvent.obtain(time, time, action, xy[0] + width / 2f, xy[1] + height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
