package com.melveren.oim.models;

/**
 * The additional fair-usage quota information of the packet list answer; nothing reads its fields.
 */
public class EkAknInformationModel {
}
