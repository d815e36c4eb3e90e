/*
 * Inherits all behaviour from FileProvider unchanged; the subclass gives the app a provider class
 * of its own to declare.
 */
package com.dratavia.providers;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
