/*
 * Callbacks reporting an upload's success, or its failure with a message.
 */
package com.selsator.yuedu.uploadImg;

public interface UploadListener {
    public void upLoadSuccess();

    public void upLoadFail(String errorMsg);
}
