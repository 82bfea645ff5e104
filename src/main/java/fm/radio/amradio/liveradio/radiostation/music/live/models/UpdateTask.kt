/*
 * Names four kinds of list update: refresh, pagination, country and load.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

@Suppress("unused")
enum class UpdateTask {
    REFRESH,
    PAGINATION,
    COUNTRY,
    LOAD
}
