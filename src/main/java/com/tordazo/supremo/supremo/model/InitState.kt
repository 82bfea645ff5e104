package com.tordazo.supremo.supremo.model

/**
 * State of Supremo.globalInitListener: NOT_START until a build finishes, then DONE, or EXCEPTION
 * when the build failed.
 */
enum class InitState {
    NOT_START,
    DONE,
    EXCEPTION
}
