package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper

/**
 * Null until first assigned; one value shared process-wide.
 */
var currentType: AdHelper.NativeType? = null

/**
 * Entries persist process-wide until removed.
 */
val typeMap:  MutableMap<Int,AdHelper.NativeType> =  mutableMapOf()
