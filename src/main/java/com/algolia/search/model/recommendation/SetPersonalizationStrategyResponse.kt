package com.algolia.search.model.recommendation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SetPersonalizationStrategyResponse - response body for a personalization strategy update.
 */
@Serializable
public data class SetPersonalizationStrategyResponse(
    @SerialName("status") public val status: Int,
    @SerialName("message") public val message: String
)
