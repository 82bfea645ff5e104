// Stand-in for the maker's com.tordazo shazam library (on no registry): a recognised song. cover is an
// image address for Glide (a data: URL in the stand-in's catalogue) or empty.
package com.tordazo.shazam.models

data class Result(
    val title: String,
    val artist: String,
    val cover: String
)
