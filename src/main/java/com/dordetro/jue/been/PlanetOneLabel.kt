/*
 * Pairs a first-level label name with its id, without data-class value equality.
 */
package com.dordetro.jue.been

class PlanetOneLabel(val oneLabelName: String, val oneLabelId: Int)
