package com.zenmefen.oim.data.model.responseModels.oim;

/**
 * Ordinals are written into parcels by TokenDetails, so reordering or inserting constants changes
 * what stored parcels decode to.
 */
public enum LoginType {
  MSISDN,
  FINGERPRINT_MSISDN,
  PICTUREPASS_MSISDN,
  FACE_MSISDN,

  TCKN,
  FINGERPRINT_TCKN,
  FACE_TCKN,
  PICTUREPASS_TCKN
}
