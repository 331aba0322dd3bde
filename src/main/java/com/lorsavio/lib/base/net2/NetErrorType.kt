/*
 * Lists the two kinds of network error a NetException can carry.
 */
package com.lorsavio.lib.base.net2

enum class NetErrorType {
    TIMEOUT,
    FAIL
}
