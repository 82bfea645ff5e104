package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

/**
 * Base of the pages of the tab host: the host reaches the current page through update and
 * startSearch.
 */
abstract class BaseFragmentViewModel : BaseFragment() {

    abstract fun initViewModelListener()

    abstract fun update()

    abstract fun startSearch(searchPatter: String)

    open fun showExceptionLayout() {
    }
}
