package com.ixvonor.spreeconnectproviders.model;

/**
 * A response type whose members nothing reads.
 */
public class UpdateStatus {
}
