package com.melveren.sdk.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, cloneable settings record with a list of detail entries.
 */
public class Template implements Cloneable, Serializable {

	public static final long serialVersionUID = 7762854564173642779L;
	
	public long id;
	public String name;
	public String block;
	public String scroll;
	public String scale;
	public int margin;
	public int border;
	public String transparent;
	public String effectOpen;
	public String effectClose;
	public int effectOpenDur;
	public int effectCloseDur;
	public int autoClose;
	public List<TemplateDetail> templateDetail;
	
	/**
	 * super.clone() copies fields one for one, so the clone and this object share the same
	 * templateDetail list.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public int getAutoClose() {
		return autoClose;
	}
	
	public String getBlock() {
		return block;
	}
	
	public int getBorder() {
		return border;
	}
	
	public String getEffectClose() {
		return effectClose;
	}
	
	public int getEffectCloseDur() {
		return effectCloseDur;
	}
	
	public String getEffectOpen() {
		return effectOpen;
	}
	
	public int getEffectOpenDur() {
		return effectOpenDur;
	}
	
	public long getId() {
		return id;
	}
	
	public int getMargin() {
		return margin;
	}
	
	public String getName() {
		return name;
	}
	
	public String getScale() {
		return scale;
	}
	
	public String getScroll() {
		return scroll;
	}
	
	public List<TemplateDetail> getTemplateDetail() {
		return templateDetail;
	}
	
	public String getTransparent() {
		return transparent;
	}
	
	public void setAutoClose(int autoClose) {
		this.autoClose = autoClose;
	}
	
	public void setBlock(String block) {
		this.block = block;
	}
	
	public void setBorder(int border) {
		this.border = border;
	}
	
	public void setEffectClose(String effectClose) {
		this.effectClose = effectClose;
	}
	
	public void setEffectCloseDur(int effectCloseDur) {
		this.effectCloseDur = effectCloseDur;
	}
	
	public void setEffectOpen(String effectOpen) {
		this.effectOpen = effectOpen;
	}
	
	public void setEffectOpenDur(int effectOpenDur) {
		this.effectOpenDur = effectOpenDur;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setMargin(int margin) {
		this.margin = margin;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setScroll(String scroll) {
		this.scroll = scroll;
	}
	
	public void setTemplateDetail(List<TemplateDetail> templateDetail) {
		this.templateDetail = templateDetail;
	}
	
	public void setTransparent(String transparent) {
		this.transparent = transparent;
	}

	
	/**
	 * Leaves out scale and transparent; templateDetail prints through the list's own toString.
	 */
	@Override
	public String toString() {
		return new StringBuffer("[")
		.append("id: " + id + ", ")
		.append("name: " + name + ", ")
		.append("block: " + block + ", ")
		.append("scroll: " + scroll + ", ")
		.append("margin: " + margin + ", ")
		.append("border: " + border + ", ")
		.append("effectOpen: " + effectOpen + ", ")
		.append("effectClose: " + effectClose + ", ")
		.append("effectOpenDur: " + effectOpenDur + ", ")
		.append("effectCloseDur: " + effectCloseDur + ", ")
		.append("autoClose: " + autoClose + ", ")
		.append("templateDetail: " + templateDetail + "]")
		.toString();
	}
}
