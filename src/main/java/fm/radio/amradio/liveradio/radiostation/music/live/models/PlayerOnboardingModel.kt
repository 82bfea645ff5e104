/*
 * Defines the fixed list of player onboarding slides. Each slide pairs a header string, a
 * description string and an icon drawable with the id of the player control it points at. A helper
 * formats a slide's position as a counter.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import fm.radio.amradio.liveradio.radiostation.music.live.R

data class PlayerOnboardingModel(
    val id: Int,
    val textHeader: Int,
    val textDescription: Int,
    val iconHeader: Int,
    val viewIdRes: Int
)
{
    companion object{

        /**
         * Takes a zero-based index, so currentIndex 0 with size 6 gives "1/6". Neither value is
         * range-checked.
         */
        fun getSlideNumber(currentIndex:Int,size:Int):String{
            return "${currentIndex+1}/${size}"
        }
        /**
         * The getter builds a new list on every access, so changes to one returned list are not
         * seen by later reads. Ids run 1 to 6, while the string resources used are numbered 1, 2,
         * 3, 5, 6 and 7. Id 1 (the record button) gets an extra x shift in
         * PlayerOnboardingTargetView.
         */
        val listSlide: ArrayList<PlayerOnboardingModel> get() {
            return arrayListOf(
                PlayerOnboardingModel(
                    1,
                    R.string.player_onboard_header_1,
                    R.string.player_onboard_desc_1,
                    R.drawable.ic_btn_record,
                    R.id.btn_record
                ),
                PlayerOnboardingModel(
                    2,
                    R.string.player_onboard_header_2,
                    R.string.player_onboard_desc_2,
                    R.drawable.ic_new_files,
                    R.id.btn_records
                ),
                PlayerOnboardingModel(
                    3,
                    R.string.player_onboard_header_3,
                    R.string.player_onboard_desc_3,
                    R.drawable.ic_card_player,
                    R.id.btn_car_mode
                ),
                PlayerOnboardingModel(
                    4,
                    R.string.player_onboard_header_5,
                    R.string.player_onboard_desc_5,
                    R.drawable.ic_equalizer_player,
                    R.id.btn_equalizer
                ),
                PlayerOnboardingModel(
                    5,
                    R.string.player_onboard_header_6,
                    R.string.player_onboard_desc_6,
                    R.drawable.ic_timer_player,
                    R.id.btn_timer
                ),
                PlayerOnboardingModel(
                    6,
                    R.string.player_onboard_header_7,
                    R.string.player_onboard_desc_7,
                    R.drawable.ic_shazam,
                    R.id.btn_shazam
                ),
            )

        }

    }
}
