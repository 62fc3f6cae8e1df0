/*
 * Holds a list of member cards, each a Serializable record of card number, point values, a freeze
 * code with its explanation, a type code and a deduction amount. Accessors store and return values
 * unchanged; none of them interprets freeze or type.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberCradResponse  extends SettlementBaseBean {

	private ArrayList<MemberCradItem> cards;

	public ArrayList<MemberCradItem> getCards() {
		return cards;
	}

	public void setCards(ArrayList<MemberCradItem> cards) {
		this.cards = cards;
	}

	public static class MemberCradItem implements Serializable {
		private String member_card;
		/**
		 * Point values are text, so arithmetic on them needs a parse first.
		 */
		private String point_value;
		private int freeze;
		/**
		 * A float, unlike the long amounts in the other beans, so it holds a binary approximation:
		 * 0.1, for instance, is not stored exactly.
		 */
		private float deduction_amount;
		private String new_point_value;
		private int type;
		/**
		 * 冻结说明
		 */
		private String freeze_info;

		public String getFreeze_info() {
			return freeze_info;
		}

		public void setFreeze_info(String freeze_info) {
			this.freeze_info = freeze_info;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getFreeze() {
			return freeze;
		}

		public void setFreeze(int freeze) {
			this.freeze = freeze;
		}
		public String getMember_card() {
			return member_card;
		}
		public void setMember_card(String member_card) {
			this.member_card = member_card;
		}
		public String getPoint_value() {
			return point_value;
		}
		public void setPoint_value(String point_value) {
			this.point_value = point_value;
		}
		public float getDeduction_amount() {
			return deduction_amount;
		}
		public void setDeduction_amount(float deduction_amount) {
			this.deduction_amount = deduction_amount;
		}
		public String getNew_point_value() {
			return new_point_value;
		}
		public void setNew_point_value(String new_point_value) {
			this.new_point_value = new_point_value;
		}

	}
}
