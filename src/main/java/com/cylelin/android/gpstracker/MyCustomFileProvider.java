/*
 * Inherits FileProvider behavior unchanged; as a separate class, it registers as its own provider.
 */
package com.cylelin.android.gpstracker;

import androidx.core.content.FileProvider;

public class MyCustomFileProvider extends FileProvider {

}
