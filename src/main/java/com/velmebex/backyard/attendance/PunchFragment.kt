/*
 * Specializes the shared capture-and-recognize fragment for punching. It saves the image as
 * duty.jpg, tags it "Punch", and uploads it for verification once detection finishes.
 */
package com.velmebex.backyard.attendance

class PunchFragment:DistinguishFragment() {
    override fun generateFileName(): String {
        return  "duty.jpg"
    }
    override fun getClientSource(): String {
        return "Punch"
    }

    override fun detectDone() {
        uploadImageAndImageVerify()
    }
}
