package com.dy.safetyinspectionforengineer.base.eventbeans

/**
 * EventBus 消息：from 发送方，to 接收方，msg 内容
 */
class MessageEvent(val from: String, val to: String, val msg: String)
