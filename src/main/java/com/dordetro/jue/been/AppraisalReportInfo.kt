/*
 * Appraisal report fields; each is nullable and defaults to null.
 */
package com.dordetro.jue.been

data class AppraisalReportInfo(
	val reportTitle: String? = null,
	val reportCharacter: List<String>? = null,
	val reportResult: String? = null,
	val headUrl: String? = null
)
