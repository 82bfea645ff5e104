/*
 * Steps through PlayerOnboardingModel.listSlide with a cursor; getPage sets it directly, and
 * getSlideNumber reports it one-based over the list size.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

class PlayerOnboardingData {
    private val listSlide = PlayerOnboardingModel.listSlide

    private var currentIndex = -1

    fun getNext(): PlayerOnboardingModel? {
        // The cursor starts at -1, so the first call returns slide 0; past the end it returns
        // null.
        return listSlide.getOrNull(++currentIndex)
    }

    fun getPage(position: Int): PlayerOnboardingModel? {
        currentIndex = position
        return listSlide.getOrNull(currentIndex)
    }

    fun getSlideNumber(): String {
        return "${currentIndex + 1}/${listSlide.size}"
    }

    fun isLast(playerOnboardingModel: PlayerOnboardingModel?): Boolean {
        return listSlide.lastOrNull() == playerOnboardingModel
    }
}
