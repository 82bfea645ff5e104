// Stand-in for the Adapty SDK (not served by the registry): a failed call and its cause.
package com.adapty.errors

class AdaptyError(val originalError: Throwable) : Exception(originalError.message, originalError)
