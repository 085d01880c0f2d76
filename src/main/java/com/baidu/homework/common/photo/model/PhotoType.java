package com.baidu.homework.common.photo.model;

/** What a photo is taken for; each kind keeps its own photo file (PhotoFiles). */
public enum PhotoType {
    HOMEWORK,
    ASKTEACHER,
    SUBMIT_QUESTION,
    SUMMER,
    ONLY_CAMERA,
    HEADER,
    PAPER_UPLOAD,
    WRITE_HAND,
    WRITE_HAND_HANDLE,
    WRITE_OCR
}
