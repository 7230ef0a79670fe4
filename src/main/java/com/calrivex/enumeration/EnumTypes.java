/*
 * Groups the app's enums. Some are bare name sets, such as operation, spinner, document and
 * database action kinds. Others pair each constant with a String value that getValue returns.
 * Where a value exists, it can differ from the constant's name(), so code converting between
 * stored strings and enum constants must consistently use either getValue or name().
 */
package com.calrivex.enumeration;

public class EnumTypes {

	public enum OperationType {
		INSERTION,
		DELETION,
		UPDATION,
		SELECTION,
		SELECTALL,
		RAWQUERY
	}

	public enum SpinnerType {
		RESIDENCETYPE,
		RESIDENCEOWNERSHIP,
		LIVINGFROM,
		OPENFROM,
		IDENTITYPROOF,
		VISITRESPONSE,
		STATUS
	}
	
	public enum DocumentCategory {
		AgeProof,
		RebateProof,
		BuildingAge,
		Ownership,
		AreaDoc,
		IdentityProof
	}
	
	/**
	 * Several values differ from their names. For example, NOACCESS gives "NO ACCESS" and
	 * OBSERVATION gives "OBSERVATION DONE", so name() and getValue() cannot be swapped when
	 * matching stored status text.
	 */
	public enum StatusType {
		NONE("NONE"),
		NEW("NEW"),
		INPROGRESS("INPROGRESS"),
		NOACCESS("NO ACCESS"),
		OBSERVATION("OBSERVATION DONE"), 
		PROPERTYDEFINED("PROPERTY DEFINED"), 
		OWNERCAPTURED("OWNER CAPTURED"), 
		SURVEYDONE("SURVEY DONE"), 
		MERGED("MERGED"),
		SPLIT("SPLIT"), 
		QCPROGRESS("QC PROGRESS"), 
		QCDONE("QC DONE"),
		REASSIGN("REASSIGN"), 
		REJECTED("REJECTED"), 
		COMPLETED("COMPLETED"), 
		SUCCESS("SUCCESS"), 
		FAILURE("FAILURE"), 
		UPLOADED("UPLOADED"),
		CANCEL("CANCEL");

		private String value;

		private StatusType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	};
	

	
	/**
	 * getValue returns each label exactly as written, including the leading space on entries such
	 * as LICPOLICY and VOTERCARD, so string comparisons must include that space.
	 */
	public enum IdentityProof {
		RENTAGREEMENT("Rent Agreement"),
		MTNLBSNLBILL("MTNL/BSNL Bill"),
		LEASEAGREEMENT("Lease Agreement"),
		PANCARD("PAN Card"),
		LICPOLICY(" LIC Policy"),
		ELECTRICALBILL("Electrical Bill"),
		GOVTOFFICECARD(
				"Govt. Office ID"),
		DRIVINGLICENSE("Driving License"),
		CSDCARD(" CSD Card"),
		AADHARCARD(" Aadhaar Card"),
		ALLOTMENTLETTER("Allotment Letter"),
		VOTERCARD(" Voter ID"),
		OTHERS("Others");

		private String value;

		private IdentityProof(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	};
	
	public enum VisitResponse {
		POSITIVE("Positive"),
		NEGATIVE("Negative"),
		INPROGRESS("In Progress"),
		HOLD("Hold");

		private String value;

		private VisitResponse(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	};
	
	/**
	 * The values are numeric codes held as strings. RESIDENCE maps to "1" and OFFICE to "2".
	 */
	public enum ActionType {
		RESIDENCE("1"),
		OFFICE("2");

		private String value;

		private ActionType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	};

	
	/**
	 * Uses the same code scheme as ActionType. TELECOM is "1" and CPV is "2", so the same string
	 * can mean a different constant depending on which enum reads it.
	 */
	public enum vType {
		TELECOM("1"),
		CPV("2");

		private String value;

		private vType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

	};
	
	/**
	 * Reuses the four names from ActionType and vType but carries no values, so only name() or
	 * ordinal identifies a constant here.
	 */
	public enum DBActionTypes {
		TELECOM,
		CPV,
		RESIDENCE,
		OFFICE
	}
}
