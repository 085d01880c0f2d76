package com.syronix.export;

/** The image that an ImageFetchCallback receives; no caller reads a member of it. */
public interface ImageResult {
}
