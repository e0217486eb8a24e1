package com.brivonex.image.data

/**
 * Where the server keeps an uploaded picture.
 */
data class PictureData(val url: String?)
