/*
 * Names the edge a collapsible banner anchors to, each with an integer id.
 */
package com.tordazo.supremo.supremo.units.banner

enum class Direction(val id: Int) {
    TOP(0), BOTTOM(2)
}
