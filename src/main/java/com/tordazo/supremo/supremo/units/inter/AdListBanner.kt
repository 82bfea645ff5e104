/*
 * Subclasses AdListInner over a list of ad unit models, adding no members.
 */
package com.tordazo.supremo.supremo.units.inter

import com.tordazo.supremo.supremo.model.AdListInner
import com.tordazo.supremo.supremo.model.AdUnitModel

class AdListBanner(innerList: List<AdUnitModel>) : AdListInner(innerList) {

}
