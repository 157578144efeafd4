/*
 * An empty class passed, possibly null, to the survey and offer-purchase tracking methods.
 */
package survey

class SurveyInfo
