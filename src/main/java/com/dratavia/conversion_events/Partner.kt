/*
 * Ad partners, each paired with its lowercase string name.
 */
package com.dratavia.conversion_events

enum class Partner(val string: String) {
    facebook("facebook"),
    google("google")
}
