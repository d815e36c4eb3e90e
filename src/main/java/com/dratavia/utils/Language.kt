package com.dratavia.utils

import java.util.Locale

/**
 * The device language for the Accept-Language header, e.g. "en".
 */
fun getLanguage(): String = Locale.getDefault().language
