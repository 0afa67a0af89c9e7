/*
 * Base exception that carries an integer error code, which stays 0 unless the Int constructor sets
 * it.
 */
package com.ba.universalconverter.exception

open class ApplicationException : Exception {
    var errorCode: Int=0

    constructor(errorCode: Int) {
        this.errorCode = errorCode
    }

    /**
     * Leaves errorCode at 0.
     */
    constructor() {
    }

    companion object {
        private val serialVersionUID = 1L
    }
}
