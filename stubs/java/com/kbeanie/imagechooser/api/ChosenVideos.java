package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's set of chosen videos (the library is not served by any
 * registry here). The stand-in choosers pick one file at a time, so they never deliver one.
 */
public class ChosenVideos {
}
