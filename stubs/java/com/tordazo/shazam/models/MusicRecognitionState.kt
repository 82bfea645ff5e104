// Stand-in for the maker's com.tordazo shazam library (on no registry): the states that
// MusicRecognition.statusFlow goes through.
package com.tordazo.shazam.models

sealed class MusicRecognitionState {
    data object Idle : MusicRecognitionState()

    data object Analyzing : MusicRecognitionState()

    data class Result(val match: com.tordazo.shazam.models.Result) : MusicRecognitionState()

    data class Error(val errorMessage: String) : MusicRecognitionState()
}
