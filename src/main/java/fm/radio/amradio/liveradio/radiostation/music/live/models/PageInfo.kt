/*
 * Mutable paging state: current page, loading flag, page limit and active query.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

data class PageInfo(
    var currentPage: Int = 0,
    var isLoading: Boolean = false,
    var maxPages: Int = 1,
    var currentQuery: String = ""
)
