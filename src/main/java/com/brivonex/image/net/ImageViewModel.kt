/*
 * Uploads an image file as a multipart part and returns the server reply as observable data. Both
 * methods build the same part, named "file" with type image/jpg and the file's own name, and pass
 * it to a different repository call inside request.
 */
package com.brivonex.image.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.request
import com.brivonex.image.data.PictureData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ImageViewModel : ViewModel() {
    private val imageRepository = ImageRepository()

    /**
     * The part is built inside the request block, and OkHttp reads the file's bytes only when the
     * body is written, so the file must still exist then.
     */
    fun updateImage(file: File): MutableLiveData<Response<PictureData>> {
        return request {
            val requestFile: RequestBody =
                RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
            val part =MultipartBody.Part.createFormData("file", file.name, requestFile)
            imageRepository.updateImage(part)
        }
    }

    /**
     * Same upload as updateImage; only the repository method differs.
     */
    fun updatePrivacyImage(file: File): MutableLiveData<Response<PictureData>> {
        return request {
            val requestFile: RequestBody =
                RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
            val part =MultipartBody.Part.createFormData("file", file.name, requestFile)
            imageRepository.updatePrivacyImage(part)
        }
    }
}
