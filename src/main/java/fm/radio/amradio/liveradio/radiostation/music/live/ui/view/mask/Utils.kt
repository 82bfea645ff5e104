package fm.radio.amradio.liveradio.radiostation.music.live.ui.view.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class Utils {
    companion object {
        /**
         * Only the three plain rotations map to an angle; undefined, normal and mirrored
         * orientations all give 0.
         */
        private fun getImageOrientation(context: Context, imageUri: Uri): Float {
            val orientation = context.contentResolver.openInputStream(imageUri)?.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
            } ?: ExifInterface.ORIENTATION_UNDEFINED
            // Determine the angle to rotate the image (if needed)
            var rotationAngle = 0f
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270f
            }
            return rotationAngle
        }

        // Rotates the image by its EXIF orientation, crops the rotated image to startX..endX and
        // startY..endY and writes it as JPEG.
        fun cropURI(
            context: Context,
            inputUri: Uri,
            outputFile: File,
            startX: Int,
            startY: Int,
            endX: Int,
            endY: Int
        ) {
            val inputStream = context.contentResolver.openInputStream(inputUri)
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            // The orientation is read through the content resolver, so both file and
            // content Uris are handled.
            val rotationAngle = getImageOrientation(context, inputUri)
            val matrix = Matrix()
            matrix.reset()
            matrix.postRotate(rotationAngle)
            // For 90 or 270 degrees, width and height swap: a 4000x3000 source becomes 3000x4000.
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
            inputStream?.close()
            val croppedBitmap = Bitmap.createBitmap(rotatedBitmap, startX, startY, endX - startX, endY - startY)
            val outputStream = ByteArrayOutputStream()
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            val fileOutputStream = FileOutputStream(outputFile)
            fileOutputStream.write(byteArray)
            fileOutputStream.flush()
            fileOutputStream.close()
            // The bitmaps are recycled only after the JPEG bytes are written, since compress
            // still reads croppedBitmap.
            bitmap.recycle()
            rotatedBitmap.recycle()
            croppedBitmap.recycle()
        }
    }
}
