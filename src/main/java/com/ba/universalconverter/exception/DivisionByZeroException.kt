package com.ba.universalconverter.exception

class DivisionByZeroException : ApplicationException()
