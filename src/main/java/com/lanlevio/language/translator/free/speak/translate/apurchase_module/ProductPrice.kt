/*
 * Pairs a product identifier with its price, kept as plain text.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

data class ProductPrice(val productId: String, val productPrice: String)
