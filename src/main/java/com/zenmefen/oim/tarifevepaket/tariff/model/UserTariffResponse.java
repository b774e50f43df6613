package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The user's current tariff together with its commitments; the commitments list is null when the
 * key is absent.
 */
public class UserTariffResponse extends BaseModel {

	@SerializedName("commitments")
	private List<CommitmentInfo> commitments;

    /**
     * Same "commutable" key that ChangeTariffResponse reads into its field commitable.
     */
    @SerializedName("commutable")
	private boolean commutable;

    @SerializedName("tariff")
	private TariffInfo tariff;

	public List<CommitmentInfo> getCommitments(){
		return commitments;
	}

	public boolean getCommutable(){
		return commutable;
	}

	public TariffInfo getTariff(){
		return tariff;
	}

	public void setCommitments(List<CommitmentInfo> commitments) {
		this.commitments = commitments;
	}

	public void setCommutable(boolean commutable) {
		this.commutable = commutable;
	}

	public void setTariff(TariffInfo tariff) {
		this.tariff = tariff;
	}
}
