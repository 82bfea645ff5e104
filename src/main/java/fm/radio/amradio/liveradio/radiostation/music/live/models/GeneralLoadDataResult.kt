/*
 * Sealed result type where each subclass wraps a list of ItemRadio, so a when over it needs no
 * else branch.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

sealed class GeneralLoadDataResult {
    data class Local(val data: List<ItemRadio>) : GeneralLoadDataResult()
    data class TopLocal(val data: List<ItemRadio>) : GeneralLoadDataResult()
    data class TopWorld(val data: List<ItemRadio>) : GeneralLoadDataResult()
}
