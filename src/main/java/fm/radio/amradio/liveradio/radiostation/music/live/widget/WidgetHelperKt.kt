/*
 * Action strings for widget click broadcasts, set on the PendingIntents in
 * WidgetHelper.initActions and matched in the providers' onReceive. The JvmName fixes the class
 * name seen from Java.
 */
@file:JvmName("WidgetHelperKt")

package fm.radio.amradio.liveradio.radiostation.music.live.widget

const val PREVIOUS_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_PREVIOUS_STATION"
const val PLAY_PAUSE_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_PLAY_PAUSE_BUTTON"
const val NEXT_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_NEXT_BUTTON"
/**
 * RadioWidgetLight matches this action by repeating the same text as a literal.
 */
const val FAVORITE_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_FAVORITE_BUTTON"
const val RECORD_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_RECORD_BUTTON"
const val RADIO_IMG_BUTTON = "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_RADIO_IMG_BUTTON"
