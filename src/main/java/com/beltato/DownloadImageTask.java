package com.beltato;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public class DownloadImageTask 
{
}
