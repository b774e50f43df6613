package com.cylatec.samobilecapture.content;

import androidx.core.content.FileProvider;

/**
 * Declares no members, so all behaviour comes from FileProvider and whatever the manifest
 * configures for this authority.
 */
public class SAFileProvider extends FileProvider {
}
