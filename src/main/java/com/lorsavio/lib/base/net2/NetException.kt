/*
 * An IOException tagged with a NetErrorType, plus optional error code and message.
 */
package com.lorsavio.lib.base.net2

import java.io.IOException

class NetException(val errorType: NetErrorType) : IOException() {
    var errorCode: String? = null
    var errorMsg: String? = null

}
