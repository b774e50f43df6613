package com.tt.ohm.models;

import unnamed.JsonKey;

public class AnneKizlikSoyadi {

    @JsonKey("data")
    public String data;
    @JsonKey("success")
    public boolean success;
    /**
     * Set alongside data; which one is filled depends on success.
     */
    @JsonKey("unsuccessAKS")
    public String unsuccessAKS;
}
