package com.tordazo.supremo.supremo.utils

/**
 * isPrintLog: whether Logger writes to logcat. Off unless a builder sets a config.
 */
class LoggerConfig(val isPrintLog: Boolean = false)
