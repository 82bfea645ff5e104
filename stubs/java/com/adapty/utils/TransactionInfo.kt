// Stand-in for the Adapty SDK (not served by the registry): a store transaction to report.
package com.adapty.utils

class TransactionInfo private constructor(val transactionId: String) {
    companion object {
        fun fromId(id: String) = TransactionInfo(id)
    }
}
