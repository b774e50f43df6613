package com.zenmefen.oim.campaign2.model;

/** A lira scale campaign of the campaign lists; nothing reads its fields yet. */
public class LiraScaleCampaign {
}
