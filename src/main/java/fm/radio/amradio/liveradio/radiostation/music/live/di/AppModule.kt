/*
 * Declares the Koin graph. Helpers built from the Android context are singletons created on first
 * request. View models go through Koin's viewModel DSL. RemoteConfig is the only instance built
 * eagerly.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.di

import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.MainViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RecordViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.FavChanelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelperImpl
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RecentChannelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val appModule = module {

    single { ThemeHelper(androidContext()) }

    single { FavChanelObserver(androidContext()) }

    single { RecentChannelObserver(androidContext()) }

    // Bound under the RateUsHelper interface, so injection sites must request RateUsHelper rather
    // than RateUsHelperImpl.
    single<RateUsHelper> { RateUsHelperImpl(androidContext()) }

    viewModel { PremiumViewModel() }

    // factory builds a new RequestMaker on every resolution, unlike the single entries.
    factory { RequestMaker(androidContext()) }

    // get<RequestMaker>() resolves the factory above, so each GeneralViewModel gets its own
    // RequestMaker.
    viewModel { GeneralViewModel(androidContext(), get<RequestMaker>()) }

    viewModel { MainViewModel() }

    viewModel { RecordViewModel(androidApplication()) }

    // createdAtStart builds this when Koin starts instead of on first injection.
    single(createdAtStart = true) { RemoteConfig() }


}
