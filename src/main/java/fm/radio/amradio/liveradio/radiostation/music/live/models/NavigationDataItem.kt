/*
 * Describes one navigation entry: its NavigationType, label text, optional textContent, icon Int,
 * a mutable switch flag and the ViewType it is shown with. viewType has no default, so every
 * construction must supply it. The secondary constructors fill textContent with an empty string
 * and isSwitchOn with false when they are omitted.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

data class NavigationDataItem(
    val type: NavigationType = NavigationType.PREM,
    val text: String = "",
    val textContent: String = "",
    val icon: Int = 0,
    var isSwitchOn: Boolean = false,
    val viewType: ViewType
) {

    constructor(
        type: NavigationType,
        text: String,
        icon: Int,
        viewType: ViewType
    ) : this(
        type = type,
        text = text,
        textContent = "",
        icon = icon,
        isSwitchOn = false,
        viewType = viewType
    )

    /**
     * This overload and the next differ only in the type of the fourth parameter, Boolean or
     * String, which picks the constructor.
     */
    constructor(
        type: NavigationType,
        text: String,
        icon: Int,
        isSwitchOn: Boolean,
        viewType: ViewType
    ) : this(
        type = type,
        text = text,
        textContent = "",
        icon = icon,
        isSwitchOn = isSwitchOn,
        viewType = viewType
    )

    constructor(
        type: NavigationType,
        text: String,
        icon: Int,
        textContent: String,
        viewType: ViewType
    ) : this(
        type = type,
        text = text,
        textContent = textContent,
        icon = icon,
        isSwitchOn = false,
        viewType = viewType
    )

    enum class ViewType(val id: Int) {
        SWITCH(1),
        TEXT(2),
        DEFAULT(3),
        PREM(4);

        companion object {
            private val map: Map<Int, NavigationDataItem.ViewType> =
                NavigationDataItem.ViewType.values().associateBy(NavigationDataItem.ViewType::id)

            /**
             * Unknown ids fall back to SWITCH, for example get(9) returns SWITCH rather than null.
             */
            fun get(value: Int) = map[value] ?: SWITCH
        }
    }
}
