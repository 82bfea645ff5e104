// Stand-in for the Adapty SDK (not served by the registry): activation settings.
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String) {

    class Builder(private val apiKey: String) {
        fun build() = AdaptyConfig(apiKey)
    }
}
